package app.handler;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.talvefen.sdk.api.v1.agent.UserAgent;

import app.executor.TaskExecutor;
import global.MessageHandler;

/**
 * The type Message dispatcher.
 *
 * @param <T> the type parameter
 */
public abstract class MessageDispatcher<T> {
    /**
     * The Handler.
     */
    protected MessageHandler handler;

    /**
     * The Context.
     */
    protected Context context;

    /**
     * The User agent.
     */
    protected UserAgent userAgent;

    /**
     * The pool the subclasses run their requests on.
     */
    protected TaskExecutor.ThreadPool threadPool;


    /**
     * Instantiates a new Message dispatcher.
     */
    public MessageDispatcher(){
        // The handler is bound to the main looper, so onMessage always runs on the UI thread no
        // matter which thread calls postMessage.
        handler = new MessageHandler(Looper.getMainLooper());
        initHandler();
    }

    /**
     * Init handler.
     */
    private void initHandler(){
        handler.setListener(new MessageHandler.MessageListener() {
            @Override
            public void handleMessage(Message msg) {
                onMessage(msg);
            }
        });
    }

    /**
     * On message.
     *
     * @param msg the msg
     */
    protected abstract void onMessage(Message msg);

    /**
     * Post message.
     *
     * @param what the what
     * @param obj  the obj
     */
    protected void postMessage(int what, T obj) {
        // Message.obtain reuses a pooled instance; the message must not be touched after
        // sendMessage hands it to the queue.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
