/*
 * Holds five package-private string fields, each starting as an empty string, with one getter
 * each; only code in the same package can assign them.
 */
package com.lordato.models.utils.geneteasers;

public class GeneJSON {
	
	String question_id="";
	String question_title= "";
	String short_details= "";
	String published_date= "";
	String zip_file = "";
	
	public String getQuestionId(){
		
		return question_id;
	}
	
	public String getQuestionTitle(){
		
		return question_title;
	}
	
	public String getShortDetails(){
		
		return short_details;
	}

	public String getPublishedDate(){
		
		return published_date;
	}

	public String getZipInfor(){
		
		return zip_file;
	}
}
