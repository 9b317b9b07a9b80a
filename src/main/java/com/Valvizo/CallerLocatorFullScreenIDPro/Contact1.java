package com.Valvizo.CallerLocatorFullScreenIDPro;

/**
 * Operator record for the countries that DatabaseHelper looks up: the company and the circle
 * (region) of a number prefix.
 */
public class Contact1 {

	String company;
	String circle;

	// Empty constructor
	public Contact1(){

	}

	// getting circle
	public String getCircle(){
		return this.circle;
	}
}
