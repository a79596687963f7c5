/*
 * Implements the REST client on a Spring RestTemplate. The constructor fixes the root URL,
 * converters and interceptor, and get() joins the root URL with the users path and returns the
 * decoded body.
 */
package tct.agente_inmobiliario.services.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import tct.agente_inmobiliario.services.api.java.util.List_String;

public final class ApiClient_
    implements ApiClient
{

	
    private String rootUrl;
    private RestTemplate restTemplate;

    public ApiClient_(Context context) {

        rootUrl = "http://192.168.0.11/api";
        restTemplate = new RestTemplate();
     
        // Clearing first leaves only the JSON and string converters, in that order, so JSON is
        // tried first when reading a response.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
    }

    @Override
    public List<String> get() {
    	
        List<String> _result = null;
        // List_String is used as the response type because a class literal cannot carry the String
        // type argument.
        org.springframework.http.ResponseEntity<List_String> _response = restTemplate.exchange(rootUrl.concat("/users"), HttpMethod.GET, null, List_String.class);
        _result = _response.getBody();
        return _result;
    }

    @Override
    public void setRootUrl(String rootUrl) {
        // Only later calls to get() see the new value; concat adds no separator, so a root ending
        // in a slash yields a doubled slash.
        this.rootUrl = rootUrl;
    }


}
