/*
 * A suspending DAO extension that hands the server list to TConnectServerDaoDefaults.processList.
 */
package talnolor

suspend fun TConnectServerDao.replaceAll(servers: ArrayList<TConnectServer>) {
    TConnectServerDaoDefaults.processList(this, servers)
}
