/*
 * Lets components subscribe to and unsubscribe from resume, pause, finish and rotation events.
 * Each event has its own single-method listener interface nested here, with an add call and a
 * remove call for each event type.
 */
package uk.co.quarator.smpan;

public interface ActivityCallbacks {
    void addResumeListener(Resume resumeListener);
    void removeResumingListener(Resume resumeListener);
    void addPauseListener(Pause pauseListener);
    void removePauseListener(Pause pauseListener);
    void addFinishListener(Finish finishListener);
    void removeFinishListener(Finish finishListener);

    void addRotationListener(Rotate rotateListener);

    void removeRotationListener(Rotate rotateListener);

    public interface Resume {
        void resume();
    }

    public interface Pause {
        void pause();
    }

    public interface Finish {
        void finish();
    }

    public interface Rotate {
        void rotate();
    }
}
