/*
 * Maps one pop-up entry from JSON: Jackson writes each private field from its annotated key, and
 * the class exposes only getters.
 */
package com.torroto.audiobooks.Models.PopUpModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EntityItem{

	/**
	 * The Object type accepts any JSON value, so callers must check its runtime type before using
	 * it as a number.
	 */
	@JsonProperty("Button_Count")
	private Object buttonCount;

	@JsonProperty("Publish")
	private String publish;

	@JsonProperty("Url")
	private String url;

	@JsonProperty("App_Name")
	private String appName;

	@JsonProperty("Image")
	private String image;

	/**
	 * The int ids read 0 when their key is missing.
	 */
	@JsonProperty("ID")
	private int iD;

	@JsonProperty("Title")
	private String title;

	@JsonProperty("AppInfoId")
	private int appInfoId;

	@JsonProperty("Close_Count")
	private Object closeCount;

	@JsonProperty("Category")
	private String category;

	@JsonProperty("Description")
	private String description;

	/**
	 * This key is lowercase, unlike the others, and Jackson matches keys case-sensitively by
	 * default, so a "Button" key would not fill this field.
	 */
	@JsonProperty("button")
	private String button;

	public Object getButtonCount(){
		return buttonCount;
	}

	public String getPublish(){
		return publish;
	}

	public String getUrl(){
		return url;
	}

	public String getAppName(){
		return appName;
	}

	public String getImage(){
		return image;
	}

	public int getID(){
		return iD;
	}

	public String getTitle(){
		return title;
	}

	public int getAppInfoId(){
		return appInfoId;
	}

	public Object getCloseCount(){
		return closeCount;
	}

	public String getCategory(){
		return category;
	}

	public String getDescription(){
		return description;
	}

	public String getButton(){
		return button;
	}
}
