// Stand-in for Umeng share's UMWeb: a web page to share (url, title, description).
package com.umeng.socialize.media;

public class UMWeb {
    final String mUrl;
    String mTitle, mDescription;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** The plain-text system share sends no thumbnail. */
    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /** Title, description and url, one a line, leaving out the missing ones. */
    public String toText() {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{mTitle, mDescription, mUrl}) {
            if (s != null && !s.isEmpty()) sb.append(sb.length() > 0 ? "\n" : "").append(s);
        }
        return sb.toString();
    }
}
