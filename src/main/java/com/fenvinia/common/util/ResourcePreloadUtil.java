/*
 * Holds app-wide reading settings in one eagerly created instance reached through getPreload: font
 * name, font size percentage, typefaces, night mode, user info, location and a token. Its main job
 * is building article HTML: initHtml assembles a page template once and caches it, and showContent
 * fills the template's brace placeholders with the body, description, editor line, stylesheet link
 * and a script block carrying the AI subtitle, outline and story id. zoomTextViewByFontSize
 * applies the stored font size to native TextViews.
 */
package com.fenvinia.common.util;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.fenvinia.common.base.LocationModel;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.base.UserInfoModel;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * <pre>
 *     desc   :资源预加载工具类
 * </pre>
 */


public class ResourcePreloadUtil {

    private static final ResourcePreloadUtil PRELOAD=new ResourcePreloadUtil();
    private         Typeface contentTypeface;
    /**
     * Built by the first initHtml call and reused afterwards; it keeps the placeholders, because
     * showContent replaces on a String copy and never writes back.
     */
    private StringBuilder html            = null;
    private String font="sans-serif";

    private final LocationModel mLocationModel   = new LocationModel();
    private       boolean            showVersionUpdate = false;
    private       boolean            isNight;
    private       UserInfoModel mUserInfoModel;
    private String oneKeyToken="";
    /**
     * Percentage where 100 means unchanged; zoomTextViewByFontSize maps other values to fixed
     * factors.
     */
    private int fontSize=100;

    /**
     * Placeholder tokens matched literally by String.replace in showContent, so the template and
     * the snippet constants must spell them the same way.
     */
    private final String HTML_CONTENT = "{content}";
    private final String HTML_CSS = "{link_css}";
    private final String HTML_CONTENT_SOURCE = "{content_source}";
    private final String HTML_CONTENT_EDITOR = "{content_editor}";
    private final String HTML_CONTENT_DES = "{content_des}";
    /**
     * The description snippet contains the HTML_CONTENT_DES token itself, so the encoded
     * description is placed inside it before the whole snippet replaces the token in the page.
     */
    private final String CONTENT_DES_HTML = "<section style=\"padding-top: 10px;padding-left: 10px;  padding-right: 10px; color: rgb(131, 126, 126); font-size: 14px; box-sizing: border-box;\">" +
            " <p style=\"text-align: justify; clear: none; margin: 0px; padding: 0px; \">" +
            " <div style=\"width: 0;height: 0; border: 3px solid #afa7a7;border-radius: 5px;display: inline-block;vertical-align: middle;\">" +
            " </div>{content_des}</p >" +
            " </section>";
    private final String CONTENT_SOURCE_HTML = "<div class=\"editorName\"><p style=\"font-size: 13px !important;\">来源：{content_source}</p></div>";
    private final String CONTENT_EDITOR_HTML = "<div class=\"editorName\"><p style=\"font-size: 13px !important;\">编辑：{content_editor}</p></div>";
    private final String AI_SCRIPT = "{ai_script}";
    private Typeface titleTypeface;
    private final String cssPath = "https://cdn.publisher.example/staticfile/spts/jhd/jhd_news.css";

    private ResourcePreloadUtil() {
    }

    public String getOneKeyToken() {
        return oneKeyToken;
    }

    public void setOneKeyToken(String oneKeyToken) {
        this.oneKeyToken = oneKeyToken;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        // Only these two font names are accepted; any other value leaves the current font in
        // place.
        if (font.equals("sans-serif")||font.equals("simsun")) {
            this.font = font;
        }
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        // Values under 75 are ignored, so the stored size never drops below 75.
        if (fontSize >=75){
            this.fontSize = fontSize;
        }
    }

    public Typeface getTitleTypeface() {
        return titleTypeface;
    }

    public void setTitleTypeface(Typeface titleTypeface) {
        this.titleTypeface = titleTypeface;
    }

    public Typeface getContentTypeface() {
        return contentTypeface;
    }

    public void setContentTypeface(Typeface contentTypeface) {
        this.contentTypeface = contentTypeface;
    }

    public LocationModel getLocationModel() {
        return mLocationModel;
    }

    /**
     * The order fixes the page layout: scripts and stylesheets in the head, then description, body
     * and editor line, then the detail script from ServiceConfig and the shared scripts at the end
     * of the body.
     */
    private String initHtml(){
        if (html==null) {
            html = new StringBuilder();
            html.append("<!DOCTYPE html>");
            html.append("<html>");
            html.append("<head>");
            html.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\">");
            html.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">");
            html.append("<script src=\"");
            html.append("https://cdn.publisher.example/staticfile/spts/jhd/jquery-3.2.1.min.js\"></script>");
            html.append(AI_SCRIPT);
            html.append("<script src=\"file:///android_asset/js/news.js\"></script>");
            html.append("<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/app-font-style.css\">");
            html.append("<link rel=\"stylesheet\" type=\"text/css\" href = \"https://cdn.publisher.example/staticfile/spts/jhd/jhd_news.css\">");
            html.append(HTML_CSS);
            html.append("</head>");
            html.append("<body >");
            html.append(HTML_CONTENT_DES);
            html.append(HTML_CONTENT);
            html.append(HTML_CONTENT_EDITOR);
            html.append("<script src=\"");
            // ServiceConfig.getDetailJS is read only on the first build, so a later change to it
            // does not reach the cached template.
            html.append(ServiceConfig.getDetailJS()+"\"></script>");
            html.append("<script src=\"https://cdn.publisher.example/dams-res/share/js/outline.js\"></script>");
            html.append("<script src=\"https://cdn.publisher.example/dams-res/share/vote.js\"></script>");
            html.append("<script src=\"https://cdn.publisher.example/dams-res/share/js/audio.js\"></script>");
            html.append("</body>");
            html.append("</html>");
        }
       return html.toString();
    }

    public static ResourcePreloadUtil getPreload() {
        return PRELOAD;
    }

    /**
     * @param content 内容
     * @param source  来源
     * @param editor  编辑
     * @param cssStr  css
     */
    public String showContent(String content, String source, String editor, String cssStr,String des,String aiOutlines,String aiSubtitle, String storyId) {
        StringBuffer cssLink = new StringBuffer("<link href=\"");
        String htmlContent;
        // Three stylesheet cases: empty uses cssPath, a value containing " href=" is taken as a
        // complete tag, and anything else is treated as a URL; for example "a.css" becomes a link
        // tag with href a.css and rel stylesheet.
        if (TextUtils.isEmpty(cssStr)) {
            cssLink.append(cssPath).append("\" rel=\"stylesheet\">");
        }else {
            if (cssStr.contains(" href=")) {
                cssLink = new StringBuffer(cssStr);
            }else {
                cssLink.append(cssStr).append("\" rel=\"stylesheet\">");
            }
        }

        String script = "<script> function AISub() { return '"+encodeStr(aiSubtitle)+"'  } </script>" +
                " <script> function AIOutline() { return '"+encodeStr(aiOutlines)+"'  } </script>" +
                " <script> function storyId() { return '"+escapeJsString(storyId)+"'  } </script> ";

        // Each replace works on the previous result and replaces every occurrence; des, source and
        // editor are HTML-encoded and dropped entirely when empty, while content goes in as raw
        // HTML.
        htmlContent = initHtml()
                .replace(HTML_CONTENT, TextUtils.isEmpty(content) ? "" : content)
                .replace(HTML_CONTENT_DES, TextUtils.isEmpty(des) ? "" : CONTENT_DES_HTML.replace(HTML_CONTENT_DES, TextUtils.htmlEncode(des)))
                .replace(HTML_CONTENT_SOURCE, TextUtils.isEmpty(source) ? "" : CONTENT_SOURCE_HTML.replace(HTML_CONTENT_SOURCE,TextUtils.htmlEncode(source)))
                .replace(HTML_CONTENT_EDITOR, TextUtils.isEmpty(editor) ? "" : CONTENT_EDITOR_HTML.replace(HTML_CONTENT_EDITOR,TextUtils.htmlEncode(editor)))
                .replace(AI_SCRIPT, script)
                .replace(HTML_CSS,cssLink.toString());

        return htmlContent;
    }

    private static String escapeJsString(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private String encodeStr(String str){
        if (str==null) {
            return str;
        }else {
            // The one-argument encoder uses the platform default charset and turns spaces into
            // plus signs.
            return URLEncoder.encode(str);
        }
    }

    public String getActivityUrl() {
        return "";
    }

    /**
     * Scales the view's current pixel size by band: 100 leaves it, 75 to 99 gives 0.75 times, 101
     * to 150 gives 1.5 times, exactly 200 doubles it, and other values above 150 keep the size.
     * For example 20 px at 125 becomes 30 px. It multiplies whatever the view already has, so a
     * second call on the same view scales again.
     */
    public void zoomTextViewByFontSize(TextView textView){
        if (fontSize == 100) {
            return;
        }
        float textSize = textView.getTextSize();
        if (fontSize<= 100) {
            textSize *= 0.75;
        } else if (fontSize > 150) {
            if (fontSize == 200) {
                textSize *= 2;
            }
        } else {
            textSize *= 1.5;
        }
        // Pixels are used because getTextSize returns pixels; the plain setTextSize overload would
        // read the value as sp and scale it by density again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public UserInfoModel getUserInfoModel() {
        return mUserInfoModel;
    }

    public void setUserInfoModel(UserInfoModel infoModel){
        mUserInfoModel=infoModel;
    }

    public boolean isNight() {
        return isNight;
    }

    public void setNight(boolean night) {
        isNight = night;
    }

    public String getShareDynamicsUrl(){
        return "http://newsapp.vendor.example:4041/xjs-ics/oapi/share-dynamics/{dynamicId}.html?a=a";
    }
}
