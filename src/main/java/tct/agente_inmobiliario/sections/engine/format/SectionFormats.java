/*
 * Maps a section name to its formatter.
 */
package tct.agente_inmobiliario.sections.engine.format;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.sections.engine.Sections;

@EBean
public class SectionFormats {

	@Bean
	Costs Costs;

    @Bean
    General General;

	public ISectionFormat get(String section){
		switch (section) {
			case Sections.GENERAL:
				return General;
			case Sections.COSTS:
				return Costs;
			// Any name other than "Costos" gets the general formatter, the same as "General". A
			// null name makes the string switch throw NullPointerException.
			default:
				return General;
		}
	}
}
