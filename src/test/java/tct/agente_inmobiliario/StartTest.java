/*
 * Checks, through Start.describe, that a fresh install's home screen shows its title, empty
 * Alquiler and Venta tabs, and five drawer entries ending with the purchase entry.
 */
package tct.agente_inmobiliario;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void aFreshInstallShowsRentAndSaleTabsAndTheDrawerWithPurchase() {
        assertEquals("Title: Agente Inmobiliario\n"
                + "Tab Alquiler:\n"
                + "Tab Venta:\n"
                + "Drawer:\n"
                + "  Clientes interesados |\n"
                + "  Pedir propiedad |\n"
                + "  Calculadora |\n"
                + "  Configuración |\n"
                + "  Comprar licencia |\n", Start.describe(Start.launch()));
    }
}
