// Stand-in for Vault's economy API: the result of a transaction, which nothing here reads.
package net.milkbowl.vault.economy;

public class EconomyResponse {
}
