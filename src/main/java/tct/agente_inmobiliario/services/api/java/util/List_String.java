/*
 * Concrete String list type, so the REST call can name a class literal for Jackson to fill.
 */
package tct.agente_inmobiliario.services.api.java.util;

import java.util.ArrayList;

public class List_String extends ArrayList<String>{

}
