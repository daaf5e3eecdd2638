package dispatch;

/** Dispatches events to listeners. */
public class EventDispatcher {
}
