package jp.veltador.dallaren.couchdb.model;

import java.io.Serializable;

/**
 * The "teller_telephone_price" object of a teller. The app reads none of its values: a teller's
 * telephone points come from its required-point objects.
 */
public class TellerTelephonePrice implements Serializable {
}
