/*
 * Maps a JSON response envelope that carries a status code, a message and a list of count entries
 * under Entity.
 */
package com.torroto.audiobooks.Models.FavouriteCount;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FavouriteResponse{

	@JsonProperty("StatusCode")
	private int statusCode;

	@JsonProperty("Message")
	private String message;

	/**
	 * Stays null if the Entity key is absent.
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
