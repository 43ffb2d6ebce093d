package discovery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the interest-discovery flow shared by the home activity and the presenters of its
 * discovery page; one per home activity (ViewModelProvider(activity)).
 */
public final class FeedEventLog extends ViewModel {
    /** True once the voting is over and the install view should show ("your feed is ready"). */
    private final MutableLiveData<Boolean> startEvent = new MutableLiveData<>();
    /** Set by the home activity on a second back press while the discovery page shows. */
    private final MutableLiveData<Boolean> exitRequest = new MutableLiveData<>();
    private final MutableLiveData<Boolean> voteState = new MutableLiveData<>();
    /** The reason the discovery page ends; the home activity then removes it. */
    private final MutableLiveData<String> discoveryFinished = new MutableLiveData<>();

    public LiveData<Boolean> getStartEvent() {
        return startEvent;
    }

    public LiveData<Boolean> getBackEvent() {
        return exitRequest;
    }

    public MutableLiveData<Boolean> getExitRequest() {
        return exitRequest;
    }

    public MutableLiveData<Boolean> voteState() {
        return voteState;
    }

    public LiveData<String> getDiscoveryFinished() {
        return discoveryFinished;
    }

    /**
     * A vote on the last page ends the voting; only the first call tells the observers.
     */
    public void finishIfLast() {
        if (!Boolean.TRUE.equals(startEvent.getValue())) {
            startEvent.setValue(Boolean.TRUE);
        }
    }

    /**
     * A swipe up past the last page ends the voting too.
     */
    public void handleSwipeUp() {
        finishIfLast();
    }

    public void skipInterest(String reason) {
        report(reason);
    }

    public void report(String reason) {
        discoveryFinished.postValue(reason);
    }
}
