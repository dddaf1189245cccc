/*
 * Pairs a channel handle with a job handle so both are carried together as one value.
 */
package talnolor

class ChannelJobHolder(val channel: ChannelHandle, val job: JobHandle)
