package app.core;

import android.util.Log;

public final class LogEntryTask implements Runnable {
    public final DiagnosticLogger owner;
    public final int levelIndex;
    public final String template;
    public final Object argOne;
    public final Object argTwo;
    public final Object argThree;

    public LogEntryTask(DiagnosticLogger owner, int levelIndex, String template, Object argOne, Object argTwo, Object argThree) {
        this.owner = owner;
        this.levelIndex = levelIndex;
        this.template = template;
        this.argOne = argOne;
        this.argTwo = argTwo;
        this.argThree = argThree;
    }

    @Override
    public final void run() {
        PersistedConfig config = this.owner.host.getPersistedConfig();
        if (config.isInitialized()) {
            if (DiagnosticLogger.getMarker(this.owner) == '\u0000') {
                if (this.owner.host.getConfig().isPrimary()) {
                    this.owner.host.prepare();
                    DiagnosticLogger.setMarker(this.owner, 'C');
                } else {
                    this.owner.host.prepare();
                    DiagnosticLogger.setMarker(this.owner, 'c');
                }
            }
            if (DiagnosticLogger.getStamp(this.owner) < 0L) {
                this.owner.host.getConfig().refresh();
                DiagnosticLogger.setStamp(this.owner, 73000L);
            }
            char traceChar = "01VDIWEA?".charAt(this.levelIndex);
            String message = new StringBuilder(String.valueOf(DiagnosticLogger.getMarker(this.owner)).length() + 17).append("2").append(traceChar).append(DiagnosticLogger.getMarker(this.owner)).append(DiagnosticLogger.getStamp(this.owner)).append(":").append(DiagnosticLogger.formatMessage(true, this.template, this.argOne, this.argTwo, this.argThree)).toString();
            if (message.length() > 1024) {
                message = message.substring(0, 1024);
            }
            LogRecorder logRecorder = config.logRecorder;
            if (logRecorder != null) {
                logRecorder.record(message, 1L);
            }
            return;
        }
        Log.println(6, this.owner.getTag(), "Persisted config not initialized. Not logging error/warn");
    }
}
