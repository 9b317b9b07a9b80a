/*
 * Holds data for two kinds of rows: country rows (country, city, stdcode, isd) and mobile-number
 * rows (number, operator, state, icon value, lat, lang). Each constructor fills one group and
 * leaves the other at Java defaults of null or 0.
 */
package com.Valvizo.CallerLocatorFullScreenIDPro;

public class Contact {

	int _mobilenumber;
	String _operatorname;
	String _statename;
	int _iconval;
	String _lat;
	String _lang;
	int stdcode,isd;
	String Country;
	String city;

	public int getStdcode() {
		return stdcode;
	}

	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public int getIsd() {
		return isd;
	}

	public void setIsd(int isd) {
		this.isd = isd;
	}

	public void setStdcode(int stdcode) {
		this.stdcode = stdcode;
	}



	public String getCity() {
		return city;
	}



	public void setCity(String city) {
		this.city = city;
	}



	// Empty constructor
	public Contact(){
		
	}

	// constructor
	public  Contact(String name){
		// The one name serves as both city and country, so getCity and getCountry return the same
		// value.
		city = name;
		this.Country=name;
	}	
	
	public  Contact(String name,int code){
		// One value fills both codes and one name fills both text fields, so Contact("Name", 91)
		// returns 91 from both getStdcode and getIsd.
		this.stdcode = code;
		this.isd=code;
		this.city = name;
		this.Country=name;
	}
	public Contact(int mobilenumber, String operatorname, String statename, int iconval,String lat,String lang){
		this._mobilenumber = mobilenumber;
		this._operatorname = operatorname;
		this._statename = statename;
		this._iconval = iconval;
		// Latitude and longitude are stored as the strings given, without parsing.
		this._lat=lat;
		this._lang=lang;
	}		

	// getting icon value
	public int getIconVal(){
		return this._iconval;
	}
	public String getLang(){
		return this._lang;
	}
	public String getLat(){
		return this._lat;
	}
	// getting mobilenumber
	public int  getMobilenumber(){
		return this._mobilenumber;
	}
	
	// getting operatorname
	public String getOperatorname(){
		return this._operatorname;
	}
	
	// Getting state name
	public String getStatename(){
		return this._statename;
	}


	// setting icon value
	public void setIconVal(int iconval){
		this._iconval = iconval;
	}
	
	public void setLang(String lang){
		this._lang = lang;
	}
	
	public void setLat(String lat){
		this._lat = lat;
	}
	// setting mobile number
	public void setMobilenumber(int mobile_number){
		this._mobilenumber = mobile_number;
	}
	// setting operator name
	public void setOperatorname(String operatorname){
		this._operatorname = operatorname;
	}
	// setting state name
	public void setStatename(String statename){
		this._statename = statename;
	}
}
