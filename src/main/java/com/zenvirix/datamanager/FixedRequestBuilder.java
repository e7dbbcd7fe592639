package com.zenvirix.datamanager;

import com.zenvirix.hhsoftsdkkit.utils.RequestBuilder;

import java.util.Map;

/**
 * A RequestBuilder whose form fields and JSON body text may be given as they are: fields for a
 * FORM_URL_ENCODED_FIELD body, bodyJson as the whole text of a BODY_JSON body.
 */
public class FixedRequestBuilder extends RequestBuilder {
    private Map<String, String> fields;
    private String bodyJson;

    public void fields(Map<String, String> fields) {
        this.fields = fields;
    }

    public void bodyJson(String bodyJson) {
        this.bodyJson = bodyJson;
    }

    @Override
    protected Map<String, String> formFields() {
        return fields != null ? fields : super.formFields();
    }

    @Override
    protected String jsonBody() {
        return bodyJson != null ? bodyJson : super.jsonBody();
    }
}
