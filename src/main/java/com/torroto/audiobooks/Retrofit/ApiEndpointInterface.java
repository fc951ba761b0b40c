/*
 * Retrofit call declarations: each method returns a Call that sends nothing until it is executed
 * or enqueued, and each path resolves against the client's base URL.
 */
package com.torroto.audiobooks.Retrofit;

import com.torroto.audiobooks.Models.FavouriteCount.FavouriteResponse;
import com.torroto.audiobooks.Models.FavouriteCount.FavouriteSendResponse;
import com.torroto.audiobooks.Models.PopUpModel.PopUpResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiEndpointInterface {


    /**
     * The caller supplies the APIKey header on each call, and the converter serializes the body as
     * JSON.
     */
    @Headers({"Content-Type: application/json"})
    @POST("Public/v2/Update/FV/PDFBooks")
    Call<FavouriteResponse> UpdateCounter_Pdf(
            @Header("APIKey") String Key,
            @Body FavouriteSendResponse favourite
    );


    /**
     * The header value is fixed in the annotation, and this POST sends no body.
     */
    @Headers({"APIKey:API_KEY_PLACEHOLDER"})
    @POST("PushInfoDetails/PushInfoDetails/List")
    Call<PopUpResponse> getPopUpList();

}
