/*
 * Declares a REST client with one call that fetches the users endpoint as a list of strings.
 * Responses are read as JSON or plain text, each request passes through the logging interceptor,
 * and the root URL can be replaced at runtime.
 */
package tct.agente_inmobiliario.services.api;

import java.util.List;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

@Rest(rootUrl = "http://192.168.0.11/api"
, converters = { MappingJackson2HttpMessageConverter.class, StringHttpMessageConverter.class }
, interceptors = { HttpBasicAuthenticatorInterceptor.class }			  )

public interface ApiClient {
	
	@Get("/users")
	List<String> get();

	void setRootUrl(String rootUrl);

}
