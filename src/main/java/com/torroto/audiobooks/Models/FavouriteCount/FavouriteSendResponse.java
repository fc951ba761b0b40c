package com.torroto.audiobooks.Models.FavouriteCount;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the book favourite update: the book's Id and whether it is now a favourite.
 */
public class FavouriteSendResponse{

	@JsonProperty("Id")
	private int id;

	@JsonProperty("Is_Fav")
	private boolean isFav;

	public FavouriteSendResponse(int id, boolean isFav){
		this.id = id;
		this.isFav = isFav;
	}
}
