/*
 * Gson model for one search suggestion, plus client-side state attached to it after parsing. The
 * five exposed fields come from JSON: an id, the text, a link, and two event URLs. The other
 * fields are set by callers: a styled version of the text, the word the user typed, and two flags
 * recording whether the show and click events were already reported. Callers read a flag first and
 * set it after reporting, so each event is sent once per instance.
 */
package com.smart.app.jijia.xin.todayVideo.search;

import android.support.annotation.Keep;
import android.text.SpannableStringBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SugWord {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("link")
    private String link;

    @Expose
    @SerializedName("show_event_url")
    private String showEventUrl;

    @Expose
    @SerializedName("click_event_url")
    private String clickEventUrl;

    /**
     * Display form of text, set after parsing; null until a caller builds it.
     */
    private SpannableStringBuilder spannable;
    /**
     * Set by the caller once the show event is reported; it starts false on each new instance.
     */
    private boolean hasReportedExp = false;
    private boolean hasReportedClick = false;
    /**
     * The query this suggestion answered; it is not part of the JSON.
     */
    private String inputWord;

    public boolean hasReportedExp() {
        return hasReportedExp;
    }

    public boolean hasReportedClick() {
        return hasReportedClick;
    }

    public void setHasReportedExp(boolean hasReportedExp) {
        this.hasReportedExp = hasReportedExp;
    }

    public void setHasReportedClick(boolean hasReportedClick) {
        this.hasReportedClick = hasReportedClick;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

    public String getShowEventUrl() {
        return showEventUrl;
    }

    public String getClickEventUrl() {
        return clickEventUrl;
    }

    public String getInputWord() {
        return inputWord;
    }

    public void setInputWord(String inputWord) {
        this.inputWord = inputWord;
    }

    public SpannableStringBuilder getSpannable() {
        return spannable;
    }

    public void setSpannable(SpannableStringBuilder spannable) {
        this.spannable = spannable;
    }

    @Override
    public String toString() {
        // Prints only the parsed JSON fields; the local state is left out.
        return "SugWord{" +
                "id='" + id + '\'' +
                ", text='" + text + '\'' +
                ", link='" + link + '\'' +
                ", showEventUrl='" + showEventUrl + '\'' +
                ", clickEventUrl='" + clickEventUrl + '\'' +
                '}';
    }
}
