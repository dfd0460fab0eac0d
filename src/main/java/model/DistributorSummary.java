/*
 * Read-only pairing of a distributor with its order count and total amount; the count is kept as a
 * double, not an integer.
 */
package model;

import com.dalveno.generic.dto.DistributorDTO;

/** A distributor with its order count and amount. */
public class DistributorSummary {
    private DistributorDTO distributor;
    private double count;
    private double amount;

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public double getCount() {
        return count;
    }

    public double getAmount() {
        return amount;
    }
}
