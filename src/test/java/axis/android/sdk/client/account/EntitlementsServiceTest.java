/*
 * Checks EntitlementsService against items built from offer ownerships. Any FREE offer entitles
 * every account. Without one, only subscriber codes are entitled, and this also holds for an empty
 * offer list.
 */
package axis.android.sdk.client.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import axis.android.sdk.service.model.AccountExtended;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Offer;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class EntitlementsServiceTest {

    private static EntitlementsService service(String subscriptionCode) {
        AccountModel accountModel = new AccountModel(null, null);
        accountModel.setAccountExtended(new AccountExtended().subscriptionCode(subscriptionCode));
        return new EntitlementsService(accountModel);
    }

    /**
     * Builds one offer per ownership, in the order given, so item(SUBSCRIPTION, FREE) holds a
     * subscription offer followed by a free one.
     */
    private static ItemSummary item(Offer.OwnershipEnum... ownerships) {
        ItemSummary item = new ItemSummary();
        Offer[] offers = new Offer[ownerships.length];
        for (int i = 0; i < ownerships.length; i++) {
            offers[i] = new Offer().ownership(ownerships[i]);
        }
        item.setOffers(Arrays.asList(offers));
        return item;
    }

    @Test
    public void aFreeOfferEntitlesEveryone() {
        // A "Registered" account is entitled here only because of the FREE offer, even though it
        // sits second in the list.
        assertTrue(service("Registered").isItemEntitled(item(Offer.OwnershipEnum.SUBSCRIPTION, Offer.OwnershipEnum.FREE)));
    }

    @Test
    public void withoutAFreeOfferOnlySubscribersAreEntitled() {
        assertTrue(service("Subscriber").isItemEntitled(item(Offer.OwnershipEnum.SUBSCRIPTION)));
        assertFalse(service("Registered").isItemEntitled(item(Offer.OwnershipEnum.SUBSCRIPTION, Offer.OwnershipEnum.RENT)));
        // This calls the overload that takes an offer list directly. With no offers at all, the
        // subscription code alone decides the result.
        assertTrue(service("Premium").isItemEntitled(Collections.emptyList()));
        assertFalse(service("Registered").isItemEntitled(Collections.emptyList()));
    }
}
