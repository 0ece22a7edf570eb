package com.quarinex.component.function.ai.event;

/**
 * Asks the assistant to show its shake tip. This app posts none.
 */
public class ButlerDialogEvent {
}
