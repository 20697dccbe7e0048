package app.game3;

// A question about a room of the room list, opened over another; SetFlagAction marks the room.
final class FlagDialog {
    FlagDialog parent;
    RoomEntry target;
}
