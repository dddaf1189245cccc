package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.feedback.data.TrmFeedbackEvent;
import com.siemens.sdk.flow.trm.chat.data.TrmChat;
import com.siemens.sdk.flow.trm.chat.data.TrmChatMessage;

import talnolor.BodyParam;
import talnolor.GetRequest;
import talnolor.HttpCall;
import talnolor.PathParam;
import talnolor.PostRequest;
import talnolor.QueryParam;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Chat and feedback endpoints; the user is passed explicitly here, and the API key comes from a
 * request header.
 */
public interface TrmApi {
    @GetRequest("my/trmChat/{user}/{id}")
    HttpCall<TrmChat> getMyTrmChat(@PathParam("user") String user, @PathParam("id") Integer id);

    @GetRequest("my/trmChats/{user}")
    HttpCall<List<TrmChat>> getMyTrmChats(@PathParam("user") String user);

    @PostRequest("my/trmChatMessage")
    HttpCall<TrmChat> setMyTrmChatMessage(@QueryParam("user") String user, @QueryParam("chatId") Integer chatId, @BodyParam TrmChatMessage trmChatMessage);

    /**
     * Same endpoint as the shorter overload, with extra query parameters for category, type and
     * originating app.
     */
    @PostRequest("my/trmChatMessage")
    HttpCall<TrmChat> setMyTrmChatMessage(@QueryParam("user") String user, @QueryParam("chatId") Integer chatId, @QueryParam("chatCategory") String chatCategory, @QueryParam("chatType") Integer chatType, @QueryParam("originatingApp") String originatingApp, @BodyParam TrmChatMessage trmChatMessage);

    @PostRequest("setTrmFeedbackEvents")
    HttpCall<ResponseBody> setTrmFeedbackEvents(@QueryParam("user") String user, @BodyParam List<TrmFeedbackEvent> events);
}
