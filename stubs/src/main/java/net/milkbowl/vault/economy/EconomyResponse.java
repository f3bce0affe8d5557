// Stand-in for Vault's economy service (see the README): how a transaction went.
package net.milkbowl.vault.economy;

public class EconomyResponse {
	/** Null when the transaction went through. */
	public final String errorMessage;

	public EconomyResponse(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Success here means a null message; Vault's response decides it by its own result type.
	 */
	public boolean transactionSuccess() {
		return errorMessage == null;
	}
}
