/*
 * Decides from an item's offers and the account's subscription state in AccountModel whether the
 * user may play the item. A free offer grants access outright; otherwise an active subscription
 * does. Entitlement scopes are matched only against offers whose date window covers the present
 * moment.
 */
package axis.android.sdk.client.account;

import axis.android.sdk.service.model.Entitlement;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Offer;

import java.util.List;

import javax.inject.Singleton;

@Singleton
public class EntitlementsService {

    private final AccountModel accountModel;

    public EntitlementsService(AccountModel accountModel) {
        this.accountModel = accountModel;
    }

    public boolean isItemEntitled(ItemSummary itemSummary) {
        return isItemEntitled(itemSummary.getOffers());
    }

    /**
     * A null or empty offer list, or a list with no FREE offer, falls back to the account's
     * subscription state. Any FREE offer grants access regardless of subscription.
     */
    public boolean isItemEntitled(List<Offer> offers) {

        boolean isEntitled;

        if (offers == null || offers.isEmpty()) {
            isEntitled = accountModel.isSubscribed();
        } else {

            isEntitled = false;
            for (Offer offer : offers) {
                // Ownership values are compared through their string forms.
                if (Offer.OwnershipEnum.FREE.toString().equals(offer.getOwnership().toString())) {
                    isEntitled = true;
                    break;
                }
            }

            if (!isEntitled) {
                isEntitled = accountModel.isSubscribed();
            }
        }

        return isEntitled;

    }

    /**
     * True when any scope of the entitlement equals any scope of an offer that is still active.
     * Inactive offers are skipped entirely.
     */
    public boolean checkEntitlementAgainstOffers(Entitlement entitlement, List<Offer> offers) {

        for (String scope : entitlement.getScopes()) {
            for (Offer offer : offers) {
                //take active offers - entitlement MUST be "now"
                if (offerStillActive(offer)) {
                    for (String offerScope : offer.getScopes()) {
                        if (offerScope.equals(scope)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * NONE and FREE ownership count as free, and so do OWN and RENT offers priced at zero. The
     * first such offer returns true.
     */
    public boolean offersHaveFreeEntitlement(List<Offer> offers) {

        for (Offer offer : offers) {
            switch (offer.getOwnership()) {
                case NONE:
                case FREE:
                    return true;
                case OWN:
                case RENT:
                    if (offer.getPrice().floatValue() == 0.0F) {
                        return true;
                    }
            }
        }
        return false;
    }

    /**
     * An offer missing either its start or its end date counts as active. Otherwise the present
     * moment must lie strictly after the start and before the end.
     */
    public boolean offerStillActive(Offer offer) {
        return offer.getStartDate() == null ||
                offer.getEndDate() == null ||
                (offer.getStartDate().isBeforeNow() && offer.getEndDate().isAfterNow());
    }
}
