package talnolor

/**
 * holiday repository
 */
class HolidayRepository(val holidayDao: HolidayDao)
