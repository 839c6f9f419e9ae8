package app.core;

import android.net.http.SslError;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import backends.TransportBackend;

import billing.BillingClientProxy;
import billing.BillingProductProxy;
import billing.BillingReflection;
import billing.BillingSkuType;

import callbacks.ErrorCallbackHolder;

import channels.MessageChannel;

import cleanup.CloseUtils;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import common.FirebaseChecks;
import common.SchedulerTask;

import compat.ErrorArgs;

import completion.TaskCompleter;

import coreplugin.FirebaseInitializer;
import coreplugin.FirebaseOptionsHolder;
import coreplugin.InitResult;

import errors.ErrorFactory;

import executors.SyncExecutor;

import firebaseapp.FirebaseAppHandle;
import firebaseapp.FirebaseOptions;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import jobs.ThreadPoolJob;

import logging.LogBridge;

import messaging.BinaryMessenger;
import messaging.MessageCodec;

import model.ModelRunner;

import org.json.JSONObject;

import persistence.SessionStorage;

import pigeon.PigeonCodecs;

import proxy.InvocationHandlerImpl;

import registry.ApiRegistrar;

import results.CallResult;
import results.FailureResult;

import rollouts.RolloutsContext;

import runtime.TransportRuntime;

import safety.ErrorReporter;

import scheduling.WorkScheduler;

import sdk.AppContext;

import transport.EventInternal;
import transport.TransportContext;

import util.LocaleUtils;

import viewdata.ColorLabelWriter;
import viewdata.ColorParser;
import viewdata.ViewDataProcessor;

import webview.FlutterApiError;
import webview.FlutterWebView;
import webview.FlutterWebViewClient;
import webview.ReplyCallback;
import webview.ReplyHandler;
import webview.ReplyWrapper;
import webview.WebViewHost;

/**
 * Runs one deferred action picked by kind. The fields first to fourth hold that action's
 * arguments, and their types per kind are fixed only by the casts in run(). The constructor takes
 * kind as its last argument.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * Arguments are stored in the order given. kind is not checked here and only selects the branch
     * in run().
     */
    public DispatchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // Any kind other than 0 to 14 lands in default, so its four objects must match the casts
        // there.
        switch (this.kind) {
            case 0: {
                EventDispatcher dispatcher = (EventDispatcher) this.first;
                LoadEventListener listener = (LoadEventListener) this.second;
                LoadEventInfo loadEventInfo = (LoadEventInfo) this.third;
                MediaLoadData mediaLoadData = (MediaLoadData) this.fourth;
                listener.onLoadEvent(dispatcher.windowIndex, loadEventInfo, mediaLoadData);
                return;
            }
            case 1: {
                Object billingClient = null;
                BillingClientProxy clientProxy = (BillingClientProxy) this.first;
                Runnable completionHandler = (Runnable) this.second;
                BillingSkuType paramType = (BillingSkuType) this.third;
                List skuIDs = (List) this.fourth;
                // If the class is marked disabled, the whole branch is skipped. Any throwable
                // inside is reported against the class and never reaches the caller of run().
                if (!ErrorReporter.isDisabled(BillingClientProxy.class)) {
                    try {
                        Class listenerClass = clientProxy.listenerClass;
                        // The callback is a dynamic proxy of a listener type known only as a Class
                        // at run time. Its handler is given the completion runnable.
                        Object productDetailsCallback = Proxy.newProxyInstance(listenerClass.getClassLoader(),
                                new Class[]{listenerClass}, new InvocationHandlerImpl(clientProxy, completionHandler));
                        Object skuDetailsParams = clientProxy.skuDetailsLoader.load(paramType, skuIDs);
                        Class origClass = clientProxy.clientClass;
                        Method origMethod = clientProxy.method;
                        // If the proxy is disabled, or reading the client throws, the reflective
                        // call still runs with a null client.
                        if (!ErrorReporter.isDisabled(clientProxy)) {
                            try {
                                billingClient = clientProxy.billingClient;
                            } catch (Throwable t) {
                                ErrorReporter.report(clientProxy, t);
                            }
                        }
                        BillingReflection.invoke(origClass, origMethod, billingClient, skuDetailsParams,
                                productDetailsCallback);
                    } catch (Throwable t) {
                        ErrorReporter.report(BillingClientProxy.class, t);
                    }
                }
                return;
            }
            case 2: {
                Object billingClient = null;
                BillingProductProxy productProxy = (BillingProductProxy) this.first;
                Runnable completionHandler = (Runnable) this.second;
                BillingSkuType paramType = (BillingSkuType) this.third;
                List skuIDs = (List) this.fourth;
                if (!ErrorReporter.isDisabled(BillingProductProxy.class)) {
                    try {
                        Class productClass = productProxy.productClass;
                        // Unlike branch 1, the handler here receives the completion runnable
                        // wrapped in an Object array.
                        Object productCallback = Proxy.newProxyInstance(productClass.getClassLoader(),
                                new Class[]{productClass},
                                new InvocationHandlerImpl(productProxy, new Object[]{completionHandler}));
                        Object productParams = productProxy.queryProducts(paramType, skuIDs);
                        // When the query returns null, the reflective call is skipped and the
                        // product callback is not passed on.
                        if (productParams != null) {
                            Class origClass = productProxy.clientClass;
                            Method origMethod = productProxy.method;
                            if (!ErrorReporter.isDisabled(productProxy)) {
                                try {
                                    billingClient = productProxy.billingClient;
                                } catch (Throwable t) {
                                    ErrorReporter.report(productProxy, t);
                                }
                            }
                            BillingReflection.invoke(origClass, origMethod, billingClient, productParams, productCallback);
                        }
                    } catch (Throwable t) {
                        ErrorReporter.report(BillingProductProxy.class, t);
                    }
                }
                return;
            }
            case 3: {
                JSONObject viewData = (JSONObject) this.first;
                String buttonText = (String) this.second;
                ViewDataProcessor processor = (ViewDataProcessor) this.third;
                String pathID = (String) this.fourth;
                if (!ErrorReporter.isDisabled(ViewDataProcessor.class)) {
                    try {
                        // Exceptions during prediction are dropped. Only Errors and other
                        // non-Exception throwables reach the outer catch and get reported.
                        try {
                            String language = LocaleUtils.currentLocale(AppContext.get()).toLowerCase();
                            float[] viewDataValues = ColorParser.parse(language, viewData);
                            String textPlusColor = ColorParser.buildLabel(buttonText, processor.colorNames, language);
                            // Without parsed view values there is no model run and no label is
                            // written.
                            if (viewDataValues != null) {
                                // One feature row and one label text go in, so only result[0] is
                                // read.
                                String[] result = ModelRunner.run(2, new float[][]{viewDataValues},
                                        new String[]{textPlusColor});
                                if (result != null) {
                                    String colorName = result[0];
                                    // The predicted name is written for every result, including
                                    // "other".
                                    ColorLabelWriter.write(pathID, colorName);

                                    // "other" is written to the path but not recorded.
                                    if (!"other".equals(colorName)) {
                                        LogBridge.record(colorName, buttonText, viewDataValues);
                                    }
                                }
                            }

                        } catch (Exception ignored) {
                            // prediction failures are not reported
                        }
                    } catch (Throwable t) {
                        ErrorReporter.report(ViewDataProcessor.class, t);
                    }
                }
                return;
            }
            case 4: {
                TransportRuntime transportRuntime = (TransportRuntime) this.first;
                TransportContext transportContext = (TransportContext) this.second;
                TaskCompleter completer = (TaskCompleter) this.third;
                EventInternal event = (EventInternal) this.fourth;
                Logger LOGGER = TransportRuntime.LOGGER;
                try {
                    TransportBackend backend = transportRuntime.backendRegistry.get(transportContext.backendName);
                    // When the backend is not registered, nothing is scheduled and the completer
                    // gets an IllegalArgumentException naming the backend.
                    if (backend == null) {
                        String message = "Transport backend '" + transportContext.backendName + "' is not registered";
                        LOGGER.warning(message);
                        completer.complete(new IllegalArgumentException(message));
                    } else {
                        EventInternal finalEvent = backend.encode(event);
                        WorkScheduler scheduler = transportRuntime.scheduler;
                        SchedulerTask task = new SchedulerTask(transportRuntime, transportContext, finalEvent, 1);
                        ((SyncExecutor) scheduler).execute(task);
                        // The completer gets null only after execute has returned without
                        // throwing.
                        completer.complete(null);

                    }
                } catch (Exception e) {
                    LOGGER.warning("Error scheduling event " + e.getMessage());

                    completer.complete(e);
                }
                return;
            }
            case 5: {
                RolloutsContext rolloutsContext = (RolloutsContext) this.first;
                String sessionId = (String) this.second;
                Map assignments = (Map) this.third;
                List rolloutsState = (List) this.fourth;
                // The current rollout is stored only when the reference is set.
                if (rolloutsContext.currentRollout.getReference() != null) {
                    rolloutsContext.storage.putCurrentRollout(sessionId,
                            rolloutsContext.currentRollout.getReference());
                }
                // Empty assignments are not written.
                if (!assignments.isEmpty()) {
                    rolloutsContext.storage.putRollouts(sessionId, assignments, false);
                }
                if (!rolloutsState.isEmpty()) {

                    File rolloutsFile = rolloutsContext.storage.fileStore.getSessionFile(sessionId,
                            "rollouts-state");
                    if (rolloutsState.isEmpty()) {
                        String message = "Rollout state is empty for session: " + sessionId;
                        SessionStorage.writeMessage(rolloutsFile, message);

                    } else {
                        // The writer starts as null so that the finally block can run even if
                        // opening the file throws.
                        BufferedWriter writer = null;
                        try {
                            String rolloutsStateJson = SessionStorage.serialize(rolloutsState);
                            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(rolloutsFile),
                                    SessionStorage.charset));
                            writer.write(rolloutsStateJson);

                            writer.flush();
                        } catch (Exception e) {
                            // On a failed serialize or write, the file is deleted so that no
                            // partial JSON is left behind.
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e);
                            SessionStorage.deleteFile(rolloutsFile);

                        } finally {
                            // The file is closed on both the success path and the failure path.
                            CloseUtils.closeQuietly(writer, "Failed to close rollouts state file.");
                        }
                    }
                }
                return;
            }
            case 6: {
                ErrorCallbackHolder holder = (ErrorCallbackHolder) this.first;
                String code = (String) this.second;
                String message = (String) this.third;
                holder.api.error(code, message, this.fourth);
                return;
            }
            case 7: {
                FirebaseInitializer initializer = (FirebaseInitializer) this.first;
                FirebaseOptionsHolder options = (FirebaseOptionsHolder) this.second;
                String appName = (String) this.third;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.fourth;
                try {
                    String apiKey = options.apiKey;
                    // Only apiKey and applicationId are required. The other option fields are
                    // passed on as given.
                    FirebaseChecks.checkNotEmpty("ApiKey must be set.", apiKey);
                    String applicationId = options.applicationId;
                    FirebaseChecks.checkNotEmpty("ApplicationId must be set.", applicationId);

                    String storageBucket = options.storageBucket;

                    String gcmSenderId = options.gcmSenderId;

                    String projectId = options.projectId;

                    String databaseURL = options.databaseUrl;

                    String measurementId = options.measurementId;

                    FirebaseOptions firebaseOptions = new FirebaseOptions(applicationId, apiKey, storageBucket,
                            measurementId, gcmSenderId, databaseURL, projectId);
                    try {
                        // Looper.prepare throws when the thread already has a looper. That is
                        // ignored so that a reused thread can carry on.
                        Looper.prepare();
                    } catch (Exception ignored) {
                        // a looper may already be prepared on this thread
                    }

                    String extra = options.extra;
                    // extra is cached under the app name before the app is created, and only when
                    // it is present.
                    if (extra != null) {
                        FirebaseInitializer.cache.put(appName, extra);
                    }

                    FirebaseAppHandle firebaseAppHandle = FirebaseAppHandle.create(initializer.context, firebaseOptions,
                            appName);
                    TaskCompletionSource taskInitFirebaseCompletionSource = new TaskCompletionSource<>();
                    // Initialization runs on the shared pool, and this thread waits for it below.
                    FlutterFirebasePlugin.cachedThreadPool.execute(
                            new ThreadPoolJob(initializer, firebaseAppHandle, taskInitFirebaseCompletionSource, 23));

                    // Tasks.await blocks until the task ends and throws when called on the main
                    // thread, so this kind must run off the main thread. Its failures, such as an
                    // ExecutionException wrapping the init error, reach the catch and fail
                    // taskCompletionSource.
                    InitResult initResult = (InitResult) Tasks.await(taskInitFirebaseCompletionSource.getTask());

                    taskCompletionSource.setResult(initResult);

                } catch (Exception e) {
                    // Every exception from validation, creation or waiting ends up here, so the
                    // caller's task always completes.
                    taskCompletionSource.setException(e);
                }
                return;
            }
            case 8: {
                FlutterWebView client = (FlutterWebView) this.first;
                WebView webView = (WebView) this.second;
                Message isDialog = (Message) this.third;
                Message isUserGesture = (Message) this.fourth;
                ReplyCallback callback = new ReplyCallback(10);
                // Each event gets a fresh callback, which is handed to the host together with the
                // client.
                client.host.onCreateWindow(client, webView, isDialog, isUserGesture, callback);
                return;
            }
            case 9: {
                FlutterWebView client = (FlutterWebView) this.first;
                WebView webView = (WebView) this.second;
                SslErrorHandler handler = (SslErrorHandler) this.third;
                SslError error = (SslError) this.fourth;
                ReplyCallback callback = new ReplyCallback(16);
                client.host.onReceivedSslError(client, webView, handler, error, callback);
                return;
            }
            case 10: {
                FlutterWebView client = (FlutterWebView) this.first;
                WebView webView = (WebView) this.second;
                WebResourceRequest request = (WebResourceRequest) this.third;
                ErrorArgs errorArgs = (ErrorArgs) this.fourth;
                ReplyCallback callback = new ReplyCallback(12);

                WebViewHost webViewHost = client.host;

                ApiRegistrar registrar = webViewHost.channel;
                // While calls are ignored, the callback gets a failure at once and nothing is sent
                // to Dart.
                if (registrar.ignoringCalls) {
                    FailureResult failure = ErrorFactory.create("ignore-calls-error", "Calls to Dart are being ignored.", "");

                    callback.invoke(new CallResult(failure));
                } else {
                    BinaryMessenger messenger = registrar.messenger;
                    MessageCodec codec = registrar.getCodec();
                    // The channel name appears twice, for the send and for the reply wrapper, and
                    // both must stay identical.
                    new MessageChannel(messenger,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestErrorCompat",
                            codec)
                            .send(PigeonCodecs.toArgs(client, webView, request, errorArgs),
                            new ReplyWrapper(callback,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestErrorCompat",
                            9));

                }
                return;
            }
            case 11: {
                FlutterWebView client = (FlutterWebView) this.first;
                WebView webView = (WebView) this.second;
                WebResourceRequest request = (WebResourceRequest) this.third;
                WebResourceResponse response = (WebResourceResponse) this.fourth;
                ReplyCallback callback = new ReplyCallback(17);
                client.host.onReceivedHttpError(client, webView, request, response, callback);
                return;
            }
            case 12: {
                FlutterWebViewClient client = (FlutterWebViewClient) this.first;
                WebView webView = (WebView) this.second;
                WebResourceRequest request = (WebResourceRequest) this.third;
                WebResourceError error = (WebResourceError) this.fourth;

                ReplyHandler reply = new ReplyHandler(4);
                WebViewHost webViewHost = client.host;

                ApiRegistrar registrar = webViewHost.channel;
                // While calls are ignored, no message is sent to Dart.
                if (registrar.ignoringCalls) {
                    PigeonCodecs.createFailure(
                            new FlutterApiError("ignore-calls-error", "Calls to Dart are being ignored.", ""));
                } else {
                    BinaryMessenger messenger = registrar.messenger;
                    MessageCodec codec = registrar.getCodec();
                    // The channel name used for sending and the one used in the reply wrapper must
                    // stay identical.
                    new MessageChannel(messenger,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                            codec)
                            .send(PigeonCodecs.toArgs(client, webView, request, error),
                            new ReplyWrapper(reply,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                            12));
                }
                return;
            }
            case 13: {
                FlutterWebViewClient client = (FlutterWebViewClient) this.first;
                WebView webView = (WebView) this.second;
                WebResourceRequest request = (WebResourceRequest) this.third;
                WebResourceResponse error = (WebResourceResponse) this.fourth;
                ReplyCallback reply = new ReplyCallback(26);
                // The HTTP error response is forwarded through the host with a fresh reply
                // callback.
                client.host.onReceivedHttpError(client, webView, request, error, reply);
                return;
            }
            case 14: {
                FlutterWebViewClient client = (FlutterWebViewClient) this.first;
                WebView webView = (WebView) this.second;
                Message isDialog = (Message) this.third;
                Message isUserGesture = (Message) this.fourth;
                ReplyHandler reply = new ReplyHandler(1);
                client.host.onCreateWindow(client, webView, isDialog, isUserGesture, reply);
                return;
            }
            // Handles kind 15 along with any value outside 0 to 14, always as an SSL error for a
            // FlutterWebViewClient.
            default: {
                FlutterWebViewClient client = (FlutterWebViewClient) this.first;
                WebView view = (WebView) this.second;
                SslErrorHandler handler = (SslErrorHandler) this.third;
                SslError error = (SslError) this.fourth;
                ReplyHandler reply = new ReplyHandler(5);
                client.host.onReceivedSslError(client, view, handler, error, reply);
                return;
            }
        }
    }
}
