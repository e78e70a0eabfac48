// Tick bite form (Tagebuch_form). The app calls the global functions below.
var formScope = null, formArgs = null;

function initialize(mapSrc, name, when, bodyPart, bodyPartText, alarm, note, events, translations, biteId, transmitStatistics, transmitted) {
  formArgs = arguments;
  if (formScope) formScope.$apply(function () { formScope.init.apply(null, formArgs); });
}

function successfulTransmission(id) {
  formScope.$apply(function () {
    formScope.d.transmitted = true;
    formScope.d.biteId = id;
    formScope.error = false;
  });
}

function transmissionError() {
  formScope.$apply(function () { formScope.error = true; });
}

// Encoded twice: the app decodes once in getQueryParameter and once more with URLDecoder.
function enc2(s) { return encodeURIComponent(encodeURIComponent(s || '')); }

function placeText(mapSrc) {
  var m = /^geo:(-?[\d.]+),(-?[\d.]+)/.exec(mapSrc || '');
  return m ? m[1] + ', ' + m[2] : '';
}

angular.module('diaryForm', []).controller('FormCtrl', ['$scope', function ($scope) {
  $scope.d = {};
  $scope.tr = {};
  $scope.isNew = true;
  $scope.go = function (url) { window.location.href = url; };

  $scope.init = function (mapSrc, name, when, bodyPart, bodyPartText, alarm, note, events, translations, biteId, transmitStatistics, transmitted) {
    $scope.tr = translations || {};
    $scope.isNew = !when;
    $scope.d = {
      place: placeText(mapSrc),
      name: decodeURIComponent(name || ''),
      date: new Date(when || Date.now()),
      bodyPart: bodyPart || '',
      bodyPartText: bodyPartText || '',
      alarm: !!alarm,
      note: decodeURIComponent(note || ''),
      events: events || [],
      biteId: biteId || 0,
      transmitStatistics: !!transmitStatistics,
      transmitted: !!transmitted,
      age: '0', gender: '0', pickup: '0'
    };
    $scope.ready = true;
  };

  $scope.save = function () {
    var d = $scope.d;
    var when = d.date ? d.date.getTime() : Date.now();
    $scope.go('savebite://?name=' + enc2(d.name) + '&when=' + when +
      '&bodyparturl=' + enc2(d.bodyPart) + '&alarm=' + d.alarm + '&note=' + enc2(d.note) +
      '&age=' + parseInt(d.age || 0, 10) + '&gender=' + parseInt(d.gender || 0, 10) +
      '&pickup=' + parseInt(d.pickup || 0, 10) + '&transmitstatistics=' + d.transmitStatistics);
  };

  formScope = $scope;
  if (formArgs) $scope.init.apply(null, formArgs);
}]);
