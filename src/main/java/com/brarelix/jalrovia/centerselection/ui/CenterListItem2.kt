package com.brarelix.jalrovia.centerselection.ui

/**
 * A row of the centre lists: a centre, region, country, opening hours row or a section header
 * ([CenterListItem], written in Java, hence abstract rather than sealed).
 */
abstract class CenterListItem2
