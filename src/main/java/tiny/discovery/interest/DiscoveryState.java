/*
 * The stages of the interest loading panel, which InterestLoadingPresenter.applyState draws.
 */
package tiny.discovery.interest;

public enum DiscoveryState {
    INIT,
    GET_START,
    LOADING,
    SKIP
}
