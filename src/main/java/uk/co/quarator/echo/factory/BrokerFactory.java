/*
 * Builds the two kinds of broker, each with its own fresh Playhead. The live path also creates a
 * new HTTP client and a Schedule around it. When registration is requested, it starts the schedule
 * fetch before the broker exists, so the fetch is already under way when the broker receives the
 * schedule. The on-demand path needs no network objects.
 */
package uk.co.quarator.echo.factory;

import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.OnDemandBroker;
import uk.co.quarator.echo.Playhead;
import uk.co.quarator.echo.interfaces.LiveInterface;
import uk.co.quarator.echo.interfaces.OnDemandInterface;
import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.echo.live.LiveBroker;
import uk.co.quarator.echo.live.Schedule;
import uk.co.quarator.echo.network.AsyncHttpClient;

public class BrokerFactory {

    public BrokerFactory() {

    }

    public LiveBroker createLiveBroker(PlayerDelegate playerDelegate, Media media, String essServer, LiveInterface liveViewPromise, boolean isSecure, boolean register) {
        AsyncHttpClient asyncHttpclient = new AsyncHttpClient();
        Schedule schedule = new Schedule(asyncHttpclient);

        // The ESS address is built and fetched only when register is true; otherwise the Schedule
        // is handed over without any fetch having been started.
        if (register) {
            String requestAddress = Schedule.generateEssUrl(essServer, media, isSecure);
            schedule.fetchDataFromEss(requestAddress);
        }

        return new LiveBroker(playerDelegate, new Playhead(), media, liveViewPromise, register, schedule);
    }

    public OnDemandBroker createOnDemandBroker(PlayerDelegate playerDelegate, Media media, OnDemandInterface onDemandViewPromise) {

        return new OnDemandBroker(playerDelegate, new Playhead(), media, onDemandViewPromise);

    }
}
