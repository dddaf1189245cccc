/*
 * Uploads pending log messages in the background through WorkManager every two hours. doWork
 * initializes and injects dependencies, checks connectivity, and hands batches to sendBatch.
 * sendBatch marks a batch sent on status 200; any other status except 503 falls back to
 * sendEachIndividually. Messages are marked sent only after a response, so undelivered ones stay
 * pending.
 */
package de.rendavia.mticket.services.log

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import talnolor.ConnectivityChecker
import talnolor.LibraryInternal
import talnolor.LogUtils
import talnolor.LogBatchRequest
import talnolor.LogMessage
import talnolor.LogMessageDto
import talnolor.LogMessageParam
import talnolor.LogMessageRepository
import talnolor.LogRequestHandler
import talnolor.NetworkResult
import talnolor.ServiceLocator
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LogWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

  object Scheduler {

    fun schedule(context: Context, initialDelaySeconds: Long) {
      val interval = 2L
      val intervalUnit = TimeUnit.HOURS
      val initialDelayUnit = TimeUnit.SECONDS

      val workRequest = PeriodicWorkRequest.Builder(LogWorker::class.java, interval, intervalUnit)
        .setInitialDelay(initialDelaySeconds, initialDelayUnit)
        .build()

      // The unique name is the class name and the policy is REPLACE, so calling schedule again
      // swaps out the existing periodic request rather than adding a second one.
      WorkManager.getInstance(context).enqueueUniquePeriodicWork(LogWorker::class.java.name, ExistingPeriodicWorkPolicy.REPLACE, workRequest)
    }
  }

  @Inject
  lateinit var logRequestHandler: LogRequestHandler
  @Inject
  lateinit var logMessageRepository: LogMessageRepository

  override suspend fun doWork(): Result {
    val context: Context = applicationContext
    LibraryInternal.initialize(context)
    val scope = ServiceLocator.getService(context)
    // Injection must run before the lateinit fields below are used, or reading them throws
    // UninitializedPropertyAccessException.
    scope.inject(this)
    if (!ConnectivityChecker.isConnected(context)) {
      return Result.failure()
    }

    val allMessages: List<LogMessage> = logMessageRepository.getPendingMessages()
    // For example, 25 pending messages become batches of 10, 10 and 5.
    val batches: List<List<LogMessage>> = allMessages.chunked(BATCH_SIZE)
    if (batches.isEmpty()) {
      return Result.success()
    }

    var allSuccess = true
    // Every batch is attempted even after one fails, and a single failed batch makes the whole run
    // report failure.
    for (batch in batches) {
      val result = sendBatch(batch)
      if (result == Result.failure()) {
        allSuccess = false
      }
    }

    return if (allSuccess) Result.success() else Result.failure()
  }

  suspend fun markMessagesAsSent(messages: List<LogMessage>) {
    for (msg in messages) {
      logMessageRepository.markAsSent(msg.message, msg.getMessageCode())
    }
  }

  suspend fun sendBatch(messages: List<LogMessage>): Result {
    return try {
      val request = buildRequest(messages)
      val response = logRequestHandler.sendRequest(request)
      // Any other result type throws ClassCastException here, which the catch below turns into the
      // per-message fallback.
      val statusCode = (response as NetworkResult.EmptyResponseResult).statusCode

      when {
        statusCode == 200 -> {
          markMessagesAsSent(messages)
          Result.success()
        }

        // Status 503 fails the batch at once without per-message retries, so all its messages stay
        // pending.
        statusCode == 503 -> Result.failure()

        else -> sendEachIndividually(messages)
      }
    } catch (t: Throwable) {
      LogUtils.logThrowable(TAG, t)
      sendEachIndividually(messages)
    }
  }

  suspend fun sendEachIndividually(messages: List<LogMessage>): Result {
    // Try each message individually as fallback
    var allSuccess = true
    for (msg in messages) {
      try {
        val response = logRequestHandler.sendRequest(buildRequest(listOf(msg)))
        val statusCode = (response as NetworkResult.EmptyResponseResult).statusCode

        // A 5xx status leaves the message pending without changing the returned result, while any
        // other status, including 4xx, marks it sent.
        if (statusCode in 500..599) {
          /* Server error - message stays pending */
        } else {
          logMessageRepository.markAsSent(msg.message, msg.getMessageCode())
        }
      } catch (t: Throwable) {
        // Sending failed: message stays pending and failure is reported
        LogUtils.logThrowable(TAG, t)
        allSuccess = false
      }
    }

    return if (allSuccess) Result.success() else Result.failure()
  }

  companion object {
    private const val TAG = "LogWorker"
    private const val BATCH_SIZE = 10

    /**
     * Maps each message to a DTO of code, text and key-value parameters, keeping the list order.
     */
    fun buildRequest(messages: List<LogMessage>): LogBatchRequest {
      return LogBatchRequest(
        messages.map { LogMessageDto(it.getMessageCode(), it.message, it.getParams().map { LogMessageParam(it.key, it.value) }) }
      )
    }
  }
}
