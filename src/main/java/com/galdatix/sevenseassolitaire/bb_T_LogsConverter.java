package com.galdatix.sevenseassolitaire;

//LOGSCONVERTER
class bb_T_LogsConverter {
}
