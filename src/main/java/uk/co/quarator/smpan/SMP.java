package uk.co.quarator.smpan;

/**
 * A player: the commands, the observable state and the user interface it offers.
 */
public interface SMP extends SMPCommandable, SMPObservable, SMPUserInterface {
}
