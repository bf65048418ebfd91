package bankissuer

import java.util.Locale

/**
 * A bank that pay-by-bank offers: its id, its name, and the shopper's locale it is shown in.
 */
data class BankIssuer(
    val id: String,
    val name: String,
    val locale: Locale,
)
