package talnolor

data class ArrivalDepartureTimeInfo(val  scheduled: StopTime, // the planned time
    // may be null
    val  realTime: StopTime?)
