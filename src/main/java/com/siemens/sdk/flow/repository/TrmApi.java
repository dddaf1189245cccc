/*
 * Declares the Retrofit endpoints for chats and feedback. It fetches one chat or all chats for a
 * user, and posts a chat message through two overloads of the same path. It also sends feedback
 * events and returns the raw response body.
 */
package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.feedback.data.TrmFeedbackEvent;
import com.siemens.sdk.flow.trm.chat.data.TrmChat;
import com.siemens.sdk.flow.trm.chat.data.TrmChatMessage;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

import okhttp3.ResponseBody;

public interface TrmApi {
    /**
     * Retrofit URL-encodes user and id and inserts them as path segments.
     */
    @GET("my/trmChat/{user}/{id}")
    Call<TrmChat> getMyTrmChat(@Path("user") String user, @Path("id") Integer id);

    @GET("my/trmChats/{user}")
    Call<List<TrmChat>> getMyTrmChats(@Path("user") String user);

    @POST("my/trmChatMessage")
    Call<TrmChat> setMyTrmChatMessage(@Query("user") String user, @Query("chatId") Integer chatId, @Body TrmChatMessage trmChatMessage);

    /**
     * Same POST as the overload above, plus category, type and originating app as query
     * parameters. Retrofit omits any of these that are null.
     */
    @POST("my/trmChatMessage")
    Call<TrmChat> setMyTrmChatMessage(@Query("user") String user, @Query("chatId") Integer chatId, @Query("chatCategory") String chatCategory, @Query("chatType") Integer chatType, @Query("originatingApp") String originatingApp, @Body TrmChatMessage trmChatMessage);

    /**
     * The reply is returned as an unparsed ResponseBody, so no converter runs on it.
     */
    @POST("setTrmFeedbackEvents")
    Call<ResponseBody> setTrmFeedbackEvents(@Query("user") String user, @Body List<TrmFeedbackEvent> events);
}
