package task;

/**
 * A task of the ad layer's background executor; the name shows in the worker thread's name while
 * it runs.
 */
public abstract class NamedTask implements Runnable {

    private final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(name);
        try {
            execute();
        } finally {
            thread.setName(oldName);
        }
    }

    protected abstract void execute();
}
