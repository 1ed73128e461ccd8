/*
 * Form-encoded request body whose content joins two parallel lists of already URL-encoded names
 * and values into name=value pairs separated by &.
 */
package com.calbedor.ta.proguard.http;

import java.util.List;

/**
 * Title: FormRequestBody
 * Description: 表单形式的内容
 */
public class FormRequestBody extends RequestBody {
    private static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    private List<String> encodedNames;
    private List<String> encodedValues;

    public FormRequestBody() {
        super(CONTENT_TYPE_FORM);
    }

    void setEncodedNames(List<String> encodedNames) {
        this.encodedNames = encodedNames;
    }

    void setEncodedValues(List<String> encodedValues) {
        this.encodedValues = encodedValues;
    }

    @Override
    public String getContent() {
        StringBuffer sb = new StringBuffer();
        // The pair count comes from names only, so values must be at least as long, and both lists
        // must be set before getContent is called.
        int size = encodedNames.size();
        String key;
        String value;
        for (int i = 0; i < size; i++) {
            key = encodedNames.get(i);
            value = encodedValues.get(i);
            sb.append(key)
                    .append("=")
                    .append(value);
            // The & goes only between pairs: names [a, b] with values [1, 2] give a=1&b=2, and
            // empty lists give an empty string.
            if (i < size - 1) {
                sb.append("&");
            }
        }
        return sb.toString();
    }
}
