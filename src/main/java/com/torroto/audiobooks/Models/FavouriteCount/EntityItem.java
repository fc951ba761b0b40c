/*
 * Maps one count entry from JSON: Jackson fills the private fields by their annotated keys, and
 * View_Count is kept as whatever value type arrives.
 */
package com.torroto.audiobooks.Models.FavouriteCount;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EntityItem{

	@JsonProperty("View_Count")
	private Object viewCount;

	@JsonProperty("Fav_Count")
	private int favCount;

	public Object getViewCount(){
		return viewCount;
	}

	public int getFavCount(){
		return favCount;
	}
}
