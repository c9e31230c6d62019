/*
 * Gson model for the suggestion response: the words arrive at data.words as SugWord objects. Only
 * data has a getter; message is parsed but not exposed.
 */
package com.smart.app.jijia.xin.todayVideo.search.api;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.jijia.xin.todayVideo.search.SugWord;

import java.io.Serializable;
import java.util.List;

@Keep
public class SuggestWordsResponse implements Serializable {
    @Keep
    public static class DataDTO {
        @Expose
        @SerializedName("words")
        private List<SugWord> words;

        /**
         * Lets code build a response body locally from an existing word list.
         */
        public DataDTO(List<SugWord> words) {
            this.words = words;
        }

        public List<SugWord> getWords() {
            return words;
        }
    }

    @Expose
    @SerializedName("data")
    private DataDTO data;

    @Expose
    @SerializedName("message")
    private String message;

    public DataDTO getData() {
        return data;
    }

}
