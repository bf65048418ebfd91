/*
 * Holds the pay-by-bank component's output: the issuer list and the selected issuer, compared by
 * value over those two fields.
 */
package paybybank

import bankissuer.BankIssuer
import app.util3.ComponentOutputData

/**
 * Output state of the pay-by-bank component.
 *
 * @param selectedIssuer selected bank issuer object [BankIssuer]
 */
class PayByBankOutputData(
	val selectedIssuer: BankIssuer?,
	val issuers: List<BankIssuer>,
) : ComponentOutputData {
	/**
	 * Computed once at construction; true only when an issuer is selected.
	 */
	override val issuerSelected = selectedIssuer != null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PayByBankOutputData) return false

		if (selectedIssuer != other.selectedIssuer) return false
		if (issuers != other.issuers) return false

		return true
	}

	override fun hashCode(): Int {
		// A null selectedIssuer hashes to 0 through Kotlin's nullable hashCode.
		var result = selectedIssuer.hashCode()
		result = 31 * result + issuers.hashCode()
		return result
	}

	override fun toString(): String =
		"PayByBankOutputData(selectedIssuer=$selectedIssuer, issuers=$issuers)"

}
