package app.core

// The types that ChartSettings2 hands out. Nothing implements ChartSettings2, so none of them is
// asked for a member yet.

interface ValueRange

interface RenderContext

interface ColorScheme

interface CrosshairSettings

interface ChartTypeface

interface ChartStyle

interface IndicatorSettings
