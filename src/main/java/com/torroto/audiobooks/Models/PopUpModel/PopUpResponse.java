/*
 * Maps the JSON envelope of the pop-up list call: a status code, a message and a list of pop-up
 * entries.
 */
package com.torroto.audiobooks.Models.PopUpModel;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PopUpResponse{

	@JsonProperty("StatusCode")
	private int statusCode;

	@JsonProperty("Message")
	private String message;

	/**
	 * Stays null when the key is absent.
	 */
	@JsonProperty("Entity")
	private List<EntityItem> entity;

	public int getStatusCode(){
		return statusCode;
	}

	public String getMessage(){
		return message;
	}

	public List<EntityItem> getEntity(){
		return entity;
	}
}
