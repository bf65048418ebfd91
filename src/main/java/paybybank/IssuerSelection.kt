/*
 * Mutable holder pairing a bank name with its chosen issuer.
 */
package paybybank

import bankissuer.BankIssuer

internal class IssuerSelection(
	var bankName: String? = null,
	var issuer: BankIssuer? = null
)
