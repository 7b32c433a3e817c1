/*
 * Adapts a timing rule and a beat listener into a Runnable for the periodic executor; each run
 * forwards a beat only when the rule reports it is satisfied.
 */
package uk.co.quarator.smpan.avmonitoring;

class HeartbeatTimingRunnable implements Runnable {

    private HeartbeatTimingRule heartbeatTimingRule;
    private BeatListener heartBeatListener;

    HeartbeatTimingRunnable(HeartbeatTimingRule heartbeatTimingRule, BeatListener heartBeatListener) {
        this.heartbeatTimingRule = heartbeatTimingRule;
        this.heartBeatListener = heartBeatListener;
    }

    @Override
    public void run() {
        if (heartbeatTimingRule.timingRuleSatisfied()) {
            heartBeatListener.beat();
        }
    }

}
