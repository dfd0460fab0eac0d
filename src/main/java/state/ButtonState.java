package state;

/** The state a single-button binding (ButtonBaseBinding) carries. */
public class ButtonState {
}
